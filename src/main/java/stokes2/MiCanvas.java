package stokes2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Plots the motion with drag in red against the same launch without drag in blue. On the left axis
 * it shows the two balls at their current heights, and on the right it shows the curves over time.
 */
public class MiCanvas extends Canvas{
  StokesApplet2 parent;
  
  // Datos del Canvas y ejes
  int wAncho, wAlto;    //  tamaño de la ventana
  int cAlto, cAncho;    //  tamaño de la fuente
  int orgX, orgY;       //  origen del sistema de ejes 1 x,y
  int orgXX, orgYY;     //  origen del sistema de ejes 2 (t,x) o (t,v)
  double escalaX, escalaY, escalaYY;  //  escalas de ambos sistemas de ejes
  
  // Datos del movimiento
  final double G=7.52;
  final double gamma=0.176;
  final double v0=5;
  final double tMax=1.2;
  
  double x, v;           //  posición y velocidad
  double xf, vf;        // posicion y velocidad en el caso sin rozamiento
  double tUp;           // instante en el que se alcanza la altura máxima
  
  // Datos para el trazado del movimiento
  int  x1[], y1[], y2[], nPuntos=0;
  /**
   * Arrays hold MAXPUNTOS points. mover() asks for a pause once nPuntos reaches 299, the last
   * index. At dt = 0.004 that is about 1.196 s, close to tMax.
   */
  static final int MAXPUNTOS=300;
  double dt = 0.004;
  double t = 0;          //  tiempo transcurrido desde el instante inicial
  boolean bPosicion = true;     // opción elegida (posición o velocidad)
  
  // Posibles estados del movimiento
  static final int HACIA_ARRIBA=0, HACIA_ABAJO=1;

  int tipo = HACIA_ARRIBA;
  
  // Buffer para generar rápidamente un frame
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(StokesApplet2 applet) {
    parent = applet;
    setBackground(Color.white);
    x1 = new int[MAXPUNTOS];
    y1 = new int[MAXPUNTOS];
    y2 = new int[MAXPUNTOS];
  }

/*
    Define el origen de los sistemas de ejes y las escalas
    a partir de las dimensiones del canvas y del tamaño de la letra empleada.
*/
  void origenEscalas(Graphics g) {
// dimensiones de la ventana
    wAncho = getSize().width;
    wAlto = getSize().height;
  // dimensiones del carácter empleado en texto
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // origenes y escalas de los sistemas de ejes
    orgXX = 15*cAncho;
    orgY = wAlto - 2*cAlto;
    orgX = 6*cAncho;
    orgYY= wAlto/2;
    // The time axis covers 1.3 s across the width right of orgXX, so the 1.2 s tick still fits.
    escalaX = (wAncho - orgXX)/1.3;
    // 1.3 m of height spans from the top edge down to orgY.
    escalaY = orgY/1.3;
    // The height is split into 11 units so the -5..5 m/s labels around the middle leave half a
    // unit at each edge.
    escalaYY= wAlto/11.0;
  }

/*
    Dibuja  el sistema de ejes  OXY de la ventana, con las marcas y
     los números correspondientes.
*/
  void dibujaEjes(Graphics g) {
    String texto = "";
    g.drawLine(orgX, 0, orgX, wAlto);
    g.drawString("x(m)", orgX + cAncho, cAlto);
    for (int i = 0; i <= 13; i += 2) {
      int y1 = orgY -(int)(escalaY * i / 10);
      // The label is i/10, e.g. i = 2 gives "0.2".
      texto = String.valueOf((double) Math.round(i) / 10);
      g.drawString(texto,orgX - g.getFontMetrics().stringWidth(texto) - cAncho, y1 + cAlto/2);
      g.drawLine(orgX, y1, orgX - cAncho, y1);
    }
    g.setColor(Color.red);
    g.fillRect(wAncho/2,cAlto/2,cAlto,cAncho);
    g.setColor(Color.blue);
    g.fillRect(wAncho/2,3*cAlto/2,cAlto,cAncho);
    g.setColor(Color.black);
    g.drawString("peso+rozamiento+empuje", wAncho/2+cAlto+cAncho, cAlto);
    g.drawString("peso", wAncho/2+cAlto+cAncho, 2*cAlto);
    
    if (bPosicion) {     //posicion
      ejesPosicion(g);
    }
    else {     //velocidad
      ejesVelocidad(g);
    }
  }
  
  void ejesPosicion(Graphics g){
    g.drawString("x(m)",orgXX+cAncho,cAlto);
    g.drawLine(orgXX,0,orgXX,wAlto);
    for (int i=0;i<=13;i+=2) { // Números en el eje Y
      int y1=orgY-(int)(escalaY*i/10); 
      String texto =String.valueOf((double)Math.round(i)/10);
      g.drawString(texto,orgXX - g.getFontMetrics().stringWidth(texto) - cAncho ,y1+cAlto/2);
      g.drawLine(orgXX,y1,orgXX-cAncho,y1);
    }
    g.drawString("t(s)",wAncho-3*cAncho,orgY);
    g.drawLine(orgXX,orgY,wAncho,orgY);
    for (int i=0;i<=13;i+=2) { // Números y valores en el eje X
      if (i!=0) {
        int x1;
        x1 = orgXX+(int)(escalaX*i/10); 
        g.drawLine(x1, orgY, x1, orgY+cAncho);
        String texto =String.valueOf((double)Math.round(i)/10);
        g.drawString(texto,x1 - g.getFontMetrics().stringWidth(texto)/2,orgY+cAncho+cAlto);
      }
    }
  }
  
  void ejesVelocidad(Graphics g){
    g.drawString("v(m/s)",orgXX+cAncho,cAlto);
    g.drawLine(orgXX,0,orgXX,wAlto);
    // números en el eje Y
    for (int i=-5;i<=5;i++) {
      int y1=orgYY-(int)(escalaYY*i); 
      String texto =String.valueOf(i);
      g.drawString(texto,orgXX - g.getFontMetrics().stringWidth(texto) - cAncho ,y1+cAlto/2);
      g.drawLine(orgXX,y1,orgXX - cAncho,y1);
    }
    g.drawString("t(s)",wAncho-3*cAncho,orgYY);
    g.drawLine(orgXX,orgYY,wAncho,orgYY);
    // Números em el eje X
    for(int i=0;i<=13;i+=2) {
      if (i!=0) {
        int x1;
        x1=orgXX+(int)(escalaX*i/10); 
        g.drawLine(x1,orgYY,x1,orgYY+cAncho);
        String texto =String.valueOf((double)Math.round(i)/10);
        g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,orgYY+cAncho+cAlto);
      }
    }
  }
  
  void setNuevo(boolean bPosicion) {
    this.bPosicion = bPosicion;
    t = 0;
    x = 0;
    v = v0;
    xf = 0;
    vf = v0;
    tipo = HACIA_ARRIBA;
// Borrar todos los puntos
    nPuntos=0;
    // This uses origins from the last origenEscalas() call. They are 0 before the first paint.
    x1[0] = orgXX;
    y1[0] = orgY;
    y2[0] = orgY;
    if (!bPosicion) {
      // In velocity mode both curves start at v0 on the velocity axis.
      y1[0]=orgYY-(int)(escalaYY*v0);
      y2[0]=y1[0];
    }
    repaint();
  }

// Redefinicion de paint para dibujar la ventana 
  public void paint(Graphics g) {
    // Origins and scales are recomputed on every paint so a resize takes effect before update()
    // draws with them.
    origenEscalas(g);
    update(g);
  }

/*
	Coseno y tangente hiperbólicos
*/
  double cosh(double x) {
    // Math.exp overflows above about 710. Here arguments stay under gamma*G*1.2 ≈ 1.59.
    return (Math.exp(-x)+Math.exp(x))/2;
  }
  double tanh(double x) {
    return (-Math.exp(-x)+Math.exp(x))/(Math.exp(-x)+Math.exp(x));
  }

/*
	Avanza un paso de tiempo dt y calcula la posición y velocidad
	con y sin rozamiento
*/
  void mover() {
    // Up phase: this gives v = v0 and x = 0 at t = 0. Velocity changes sign near t ≈ 0.545 s. The
    // fall is then timed from tUp, starting at x = ln(1.332)/(gamma*gamma*G) ≈ 1.23 m.
    t+=dt;
    nPuntos++;
    switch (tipo) {
      case HACIA_ARRIBA:
      // velocidad
        v = Math.tan(-gamma*G*t + Math.atan(v0*gamma)) / gamma;
      // posicion
        x = Math.log(Math.sqrt(1+v0*gamma*v0*gamma)
          * Math.cos(-gamma*G*t + Math.atan(v0*gamma)) ) / (gamma*gamma*G);
        // tUp is the first step with v < 0, so it is at most dt late.
        if (v<0) {
          tUp=t;
          tipo=HACIA_ABAJO;
        }
        break;
      case HACIA_ABAJO:
      // velocidad
        v = -tanh(gamma*G*(t-tUp)) / gamma;
      // posicion
        x = Math.log(Math.sqrt(1+v0*gamma*v0*gamma)
          / cosh(gamma*G*(t-tUp)) ) / (gamma*gamma*G);
        break;
    }
    // The curve without drag uses 9.81, not G. xf returns to 0 at about 1.02 s and is negative
    // after that.
    vf = v0-9.81*t;
    xf = v0*t-9.81*t*t/2;
    // Position values are always computed and are replaced below in velocity mode.
    y1[nPuntos]=orgY - (int)(x*escalaY);
    y2[nPuntos]=orgY - (int)(xf*escalaY);
    if (!bPosicion) {
      y1[nPuntos]=orgYY - (int)(v*escalaYY);
      y2[nPuntos]=orgYY - (int)(vf*escalaYY);
    }
    x1[nPuntos]=orgXX + (int)(t*escalaX);
    if (nPuntos>MAXPUNTOS-2) {
      parent.hilo.putMsg(0);   // pausa
    }
    repaint();
  }
  
/*
   Movimiento de la particula
*/
  public void mueveParticula(Graphics g) {
    int yy1;
    yy1=orgY - (int)(x*escalaY);
    g.setColor(Color.red);
    g.fillOval(orgX+cAncho,yy1-cAncho/2,cAncho,cAncho);
    // Draws points 0..nPuntos.
    g.drawPolyline(x1,y1,nPuntos+1);
    g.setColor(Color.blue);
    int yy2 = orgY - (int)(xf*escalaY);
    g.fillOval(orgX+2*cAncho,yy2-cAncho/2,cAncho,cAncho);
    g.drawPolyline(x1,y2,nPuntos+1);
  }
  
/*
    Redefinicion del método update(Graphics g)
    Para crear una imagen virtual y dibujar todo en ella antes, de esta forma
    nos aseguramos un doble buffer y evitamos el parpadeo
*/
  public void update(Graphics g){
    Dimension d  = getSize();
      // The null test must come first, since dim is unset until the first buffer exists.
      if( (gBuffer == null) || ((d.width != dim.width) ||
         (d.height != dim.height)) ) 
      {
          dim =d;
          imag = createImage(d.width, d.height);
          gBuffer = imag.getGraphics();
      }

      // La ventana se llena de blanco
      gBuffer.setColor(getBackground());
      gBuffer.fillRect(0 ,0,d.width,d.height);
      
      // Se dibuja en la ventana
      gBuffer.setColor(Color.black);
      dibujaEjes(gBuffer);
      mueveParticula(gBuffer);
      g.drawImage(imag, 0, 0, null);
  } 
}
