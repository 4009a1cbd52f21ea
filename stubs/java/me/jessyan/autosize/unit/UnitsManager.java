// Stand-in for AndroidAutoSize's UnitsManager (me.jessyan.autosize.unit), which no registry
// serves: only the members the app calls.
package me.jessyan.autosize.unit;

public class UnitsManager {

  private boolean supportSP = true;

  public boolean isSupportSP() {
    return supportSP;
  }

  public void setSupportSP(boolean supportSP) {
    this.supportSP = supportSP;
  }
}
