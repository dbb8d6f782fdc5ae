/*
 * JUnit tests that open the applet through Visor.abre, one new window per test, and press its
 * buttons while the Hilo thread moves the canvas in the background. The tests read the canvas
 * fields nPuntos, t, v and x directly and never join the thread. espera polls a condition until it
 * holds. quieto waits until the thread has stopped adding points before a count is compared.
 */
package stokes2;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import org.junit.Before;
import org.junit.Test;

/** Starts the applet as Visor does and presses its buttons as a click would. */
public class StokesApplet2Test {
  StokesApplet2 applet;
  MiCanvas canvas;

  @Before
  public void abre() throws Exception {
    applet = Visor.abre();
    canvas = applet.canvas;
    // Empieza takes the origins of the first paint.
    espera(() -> canvas.wAncho > 0);
  }

  interface Condicion { boolean cumple(); }

  static void espera(Condicion c) throws Exception {
    // Each condition gets 20 seconds; a thread that never gets there fails with "timed out"
    // instead of hanging the run.
    long fin = System.currentTimeMillis() + 20000;
    while (!c.cumple()) {
      assertTrue("timed out", System.currentTimeMillis() < fin);
      Thread.sleep(10);
    }
  }

  void pulsa(Button b) {
    // dispatchEvent delivers the event on the calling thread, so the button's listeners have run
    // by the time pulsa returns. The label checks right after a press rely on this.
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
  }

  /** Waits until nPuntos has stayed the same for 200 ms and returns it. */
  int quieto() throws Exception {
    int n;
    do {
      n = canvas.nPuntos;
      Thread.sleep(200);
    } while (n != canvas.nPuntos);
    return n;
  }

  @Test
  public void arrancaConLienzoYControles() {
    assertSame(applet, canvas.getParent());
    assertTrue(canvas.isShowing());
    assertTrue(applet.checkPos.getState());
    assertTrue(applet.checkVeloc.isShowing());
    assertTrue(applet.btnEmpieza.isShowing() && applet.btnEmpieza.isEnabled());
    assertTrue(applet.btnPausa.isShowing() && !applet.btnPausa.isEnabled());
    assertTrue(applet.btnPaso.isShowing() && !applet.btnPaso.isEnabled());
  }

  @Test
  public void empiezaEnPosicionCorreHastaElUltimoPunto() throws Exception {
    pulsa(applet.btnEmpieza);
    // This is read right after the press while the thread is already stepping, so only a small t
    // is required.
    assertTrue(canvas.t < 0.5);
    assertTrue(applet.btnPausa.isEnabled() && applet.btnPaso.isEnabled());
    assertEquals(canvas.orgY, canvas.y1[0]);
    espera(() -> canvas.nPuntos == MiCanvas.MAXPUNTOS-1);
    // Hilo's wait loop holds the thread once nPuntos reaches MAXPUNTOS-1, so the count must stay
    // there.
    assertEquals(MiCanvas.MAXPUNTOS-1, quieto());
    assertEquals(1.196, canvas.t, 1e-9);
  }

  @Test
  public void empiezaEnVelocidadPartDeV0() {
    applet.grupo.setSelectedCheckbox(applet.checkVeloc);
    pulsa(applet.btnEmpieza);
    assertFalse(canvas.bPosicion);
    // A speed of 5 is mapped to pixels upward from orgYY. The value is truncated to int as the
    // canvas stores it.
    int v0 = canvas.orgYY - (int) (canvas.escalaYY*5);
    assertEquals(v0, canvas.y1[0]);
    assertEquals(v0, canvas.y2[0]);
  }

  @Test
  public void pausaParaYContinuaSigue() throws Exception {
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.nPuntos > 5);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    // A mover() call may already be running when Pausa is pressed, so the count is taken only once
    // it has settled.
    int n = quieto();
    assertTrue(n < MiCanvas.MAXPUNTOS-1);
    pulsa(applet.btnPausa);
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    espera(() -> canvas.nPuntos > n);
  }

  @Test
  public void pasoAvanzaUnPuntoYQuedaEnPausa() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    // Pausa right after Empieza can still let a few points through; quieto gives the base for the
    // step.
    int n = quieto();
    pulsa(applet.btnPaso);
    espera(() -> canvas.nPuntos > n);
    assertEquals(n+1, quieto());
    assertEquals("Continua", applet.btnPausa.getLabel());
  }

  @Test
  public void trasElFinPasoNoMueveYEmpiezaVuelveACorrer() throws Exception {
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.nPuntos == MiCanvas.MAXPUNTOS-1);
    // At the last index Hilo keeps waiting whatever message arrives, so Paso adds nothing.
    pulsa(applet.btnPaso);
    assertEquals(MiCanvas.MAXPUNTOS-1, quieto());
    pulsa(applet.btnEmpieza);
    // Empieza sets nPuntos back before pulsa returns, so this holds without waiting.
    assertTrue(canvas.nPuntos < MiCanvas.MAXPUNTOS-1);
    espera(() -> canvas.nPuntos > 10 && canvas.nPuntos < MiCanvas.MAXPUNTOS-1);
  }

  @Test
  public void movimientoConYSinRozamiento() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    quieto();
    // Step by step up to the first point with v < 0.
    while (canvas.tipo == MiCanvas.HACIA_ARRIBA) {
      int n = canvas.nPuntos;
      pulsa(applet.btnPaso);
      espera(() -> canvas.nPuntos > n);
    }
    assertEquals(0.548, canvas.t, 1e-9);
    assertEquals(0.548, canvas.tUp, 1e-9);
    assertTrue(canvas.v < 0);
    assertEquals(1.231, canvas.x, 1e-3);
    // The label is now Continua, so this press lets the run go on to the last point.
    pulsa(applet.btnPausa);
    espera(() -> canvas.nPuntos == MiCanvas.MAXPUNTOS-1);
    assertEquals(1.196, canvas.t, 1e-9);
    assertEquals(-3.95, canvas.v, 0.01);
    assertEquals(-0.185, canvas.x, 0.001);
    assertEquals(-1.04, canvas.xf, 0.01);
    assertEquals(-6.73, canvas.vf, 0.01);
  }

  @Test
  public void laCurvaLlegaHastaElUltimoPunto() throws Exception {
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.nPuntos > 50);
    pulsa(applet.btnPausa);
    int n = quieto();
    BufferedImage imagen = new BufferedImage(canvas.getWidth(), canvas.getHeight(),
        BufferedImage.TYPE_INT_RGB);
    // The canvas is painted into an offscreen image so that the pixel under the last stored point
    // can be read.
    canvas.paint(imagen.getGraphics());
    assertEquals(Color.red.getRGB(), imagen.getRGB(canvas.x1[n], canvas.y1[n]));
  }
}
