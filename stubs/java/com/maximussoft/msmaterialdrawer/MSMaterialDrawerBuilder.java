// Stand-in for the B4A library class com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder (drawer builder), written from the project's callers.
package com.maximussoft.msmaterialdrawer;

/** Only constructed by the app. */
public class MSMaterialDrawerBuilder {
}
