package stokes2;

/**
 * Thread that steps the simulation. It takes messages 0 (pause), 1 (step) and 2 (run), from the
 * buttons and from mover() at the last index.
 */
public class Hilo extends Thread {
  StokesApplet2 parent;
  int msg = 0;

  public Hilo(StokesApplet2 applet) {
    parent = applet;
  }

  /**
   * A new message overwrites one the loop has not yet read, and notify wakes the loop in run().
   */
  synchronized void putMsg(int msg) {
    this.msg = msg;
    notify();
  }

  public void run() {
    try {
      while (true) {
        int orden;
        synchronized (this) {
          // Once the arrays are full only Empieza, which sets nPuntos back to 0, moves it again.
          while (msg == 0 || parent.canvas.nPuntos >= MiCanvas.MAXPUNTOS-1) {
            wait();
          }
          orden = msg;
          if (orden == 1) {
            msg = 0;   // tras un paso queda en pausa
          }
        }
        // The point is computed outside the lock, so putMsg() is never kept waiting by a step.
        parent.canvas.mover();
        if (orden == 2) {
          // Only run mode paces points 20 ms apart; a single step does not sleep.
          sleep(20);
        }
      }
    }
    catch(InterruptedException e) {
    }
  }
}
