package stokes2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the three buttons. It hands each event to the applet's handler of the button it
 * came from, by source, since Pausa's label turns into "Continua".
 */
public class Accion implements ActionListener {
  StokesApplet2 parent;

  public Accion(StokesApplet2 applet) {
    parent = applet;
  }

  public void actionPerformed(ActionEvent e) {
    // Buttons are matched by identity, so the click still reaches btnPausa's handler after its
    // label changes; events from any other source are ignored.
    Object fuente = e.getSource();
    if (fuente == parent.btnEmpieza) {
      parent.btnEmpieza_actionPerformed(e);
    } else if (fuente == parent.btnPausa) {
      parent.btnPausa_actionPerformed(e);
    } else if (fuente == parent.btnPaso) {
      parent.btnPaso_actionPerformed(e);
    }
  }
}
