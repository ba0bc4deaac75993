// Stand-in for the B4A library class aghajari.retrofit.Builder (HTTP client settings), written from the project's callers.
package aghajari.retrofit;

import anywheresoftware.b4a.BA;

public class Builder {
    String baseUrl = "";

    public void Initialize(BA ba) {
        baseUrl = "";
    }

    /** Every Post path is appended to this URL. */
    public void baseUrl(String url) {
        baseUrl = url;
    }

    /** The app passes False only: the client keeps no HTTP cache. */
    public void addCache(boolean cache) {
    }

    /** The app passes False only: the client keeps no cookies. */
    public void addCookie(boolean cookie) {
    }
}
