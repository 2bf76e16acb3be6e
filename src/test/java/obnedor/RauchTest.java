package obnedor;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class RauchTest {
    @Test
    public void startet() throws Exception {
        StartHilfe.eingerichtet();
        assertNotNull(StartHilfe.starte());
    }
}
