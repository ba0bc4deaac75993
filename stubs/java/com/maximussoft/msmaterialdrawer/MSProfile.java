// Stand-in for the B4A library class com.maximussoft.msmaterialdrawer.MSProfile (a drawer profile), written from the project's callers.
package com.maximussoft.msmaterialdrawer;

/** Only constructed by the app, and the parameter type of its msa_profile* subs. */
public class MSProfile {
}
