/*
 * Prints a single label page carrying five text lines on a narrow custom paper size. printLabel
 * wraps the lines in a LabelPrinter and hands it to a PrinterJob as its Pageable. It then shows
 * the print dialog and prints only if the user confirms; a PrinterException is logged rather than
 * thrown. The Pageable side always reports one page whose Printable is this object, and print
 * draws the text rotated by a quarter turn.
 */
package obnedor.testung;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.AttributedString;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmLog;

public class LabelPrinter implements Pageable, Printable {

    private Controller controller;
    private String line1;
    private String line2;
    private String line3;
    private String line4;
    private String line5;
    PageFormat pageFormat;

    public LabelPrinter(Controller controller, String line1, String line2, String line3, String line4, String line5) {
        this.controller = controller;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        pageFormat = new PageFormat();
        Paper paper = new Paper();
        // Paper sizes are in 1/72-inch units, so this sheet is 30 by 90 mm, and the imageable area
        // covers all of it.
        paper.setSize(85.03937007874016, 255.1181102362205);
        paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
        pageFormat.setPaper(paper);
    }

    @Override
    public int getNumberOfPages() {
        return 1;
    }

    @Override
    public PageFormat getPageFormat(int pageIndex) {
        return pageFormat;
    }

    @Override
    public Printable getPrintable(int pageIndex) {
        return this;
    }

    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
        Graphics2D g2d = (Graphics2D)graphics;

        AffineTransform tx = new AffineTransform();
        // A quarter turn maps user point (x, y) to device (-y, x). The negative y baselines below
        // therefore become positive device x values, and the text runs along device y.
        tx.rotate(Math.PI/2);
        g2d.setTransform(tx);

        int txtX = 15;

        g2d.setColor(Color.BLACK);
        g2d.setFont(new Font("Arial", Font.PLAIN, 40));

        AttributedString as = new AttributedString(line1);
        as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        as.addAttribute(TextAttribute.FONT, new Font("Serif", Font.PLAIN, 40));
        g2d.setFont(new Font("Arial", Font.PLAIN, 50));
        // Lines one to four use Arial 50, with baselines 50 units apart from -240 to -90.
        g2d.drawString(line1, txtX, -240);
        g2d.drawString(line2, txtX, -190);
        g2d.drawString(line3, txtX, -140);
        g2d.drawString(line4, txtX, -90);

        as = new AttributedString(line5);
        as.addAttribute(TextAttribute.FONT, new Font("Serif", Font.BOLD, 50));
        // Line five is drawn from the attributed iterator, so its bold Serif font applies to it.
        g2d.drawString(as.getIterator(), txtX, -40);

        // PAGE_EXISTS is returned for any index; the single-page limit comes only from
        // getNumberOfPages.
        return Printable.PAGE_EXISTS;
    }

    public static void printLabel(Controller controller, String line1, String line2, String line3, String line4, String line5) {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setJobName("Test");

        printJob.setPageable(new LabelPrinter(controller, line1, line2, line3, line4, line5));
        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (PrinterException prt) {
                TmLog.log("Error by label print: " + prt.toString());
            }
        }
    }
}
