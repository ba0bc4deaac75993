// Stand-in for the B4A library class com.maximussoft.msmaterialdrawer.MSMaterialDrawer (a navigation drawer), written from the project's callers.
package com.maximussoft.msmaterialdrawer;

/** The app never builds this drawer, so there is nothing to open. */
public class MSMaterialDrawer {
    public void OpenDrawer() {
    }
}
