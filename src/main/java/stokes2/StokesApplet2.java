/*
 * Builds the applet's AWT controls around a MiCanvas drawing area and drives the animation by
 * sending integer messages to a Hilo object. jbInit sizes the applet from the WIDTH and HEIGHT
 * parameters, lays out the position/velocity checkboxes and three buttons below the canvas, then
 * starts the thread. The button handlers, reached through one shared Accion listener, reset the
 * canvas for the chosen plot and send 0, 1 or 2, keeping the bPausa flag matched to the pause
 * button's label.
 */
package stokes2;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class StokesApplet2 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Checkbox checkPos = new Checkbox();
  Checkbox checkVeloc = new Checkbox();
  CheckboxGroup grupo = new CheckboxGroup();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Hilo hilo;
  boolean bPausa=true;
  MiCanvas canvas;
  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

//Component initialization
  private void jbInit() throws Exception {
// LECTURA DE LOS PARAMETROS DEL HTML

    int ancho  = Integer.parseInt(this.getParameter("WIDTH"));
    // If either parameter is absent or not an integer, parseInt throws; init catches and prints
    // the exception, so the layout below is never built.
    int alto  = Integer.parseInt(this.getParameter("HEIGHT"));

    this.setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas(this);
    hilo = new Hilo(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout1);
    bevelPanel3.setBackground(Color.gray);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel2.setLayout(flowLayout1);
    checkPos.setLabel("Posición");
    checkVeloc.setLabel("Velocidad");
    checkPos.setCheckboxGroup(grupo);
    checkVeloc.setCheckboxGroup(grupo);
    grupo.setSelectedCheckbox(checkPos);
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    this.setLayout(borderLayout2);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.WEST);
    bevelPanel2.add(checkPos, null);
    bevelPanel2.add(checkVeloc, null);
    bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(btnEmpieza, null);
    bevelPanel3.add(btnPausa, null);
    bevelPanel3.add(btnPaso, null);
    // Pausa and Paso stay disabled until Empieza has reset the canvas and enabled them.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    boolean bPosicion=false;
    // Position is plotted only when checkPos is the selected box; any other selection gives the
    // velocity plot.
    if (checkPos==grupo.getSelectedCheckbox()){
      bPosicion=true;
    }
    // setNuevo clears the trace and time before message 2 starts stepping, so each start replots
    // from t = 0.
    canvas.setNuevo(bPosicion);
    hilo.putMsg(2);   // ejecuta
  }
  
  void btnPausa_actionPerformed(ActionEvent e) {
    // While bPausa is true the button reads Pausa; each press flips the label, the flag and the
    // message sent between 0 and 2.
    if (bPausa) {
      hilo.putMsg(0);   // pausa
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);   // ejecuta
      bPausa=true;
    }
  }
  
  /**
   * After a single step the button offers Continua, so its next press sends 2 to resume running.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);   // paso
    btnPausa.setLabel("Continua");
    bPausa=false;
  }
  public String getAppletInfo() {
    return "(C) Juan Ejemplo. Universidad Ejemplo";
  }
}
