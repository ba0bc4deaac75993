// Stand-in for the B4A library class aghajari.retrofit.Amir_ResponseBody (a reply body), written from the project's callers.
package aghajari.retrofit;

public class Amir_ResponseBody {
    private final String body;

    Amir_ResponseBody(String body) {
        this.body = body;
    }

    /** The whole reply as text. */
    public String getString() {
        return body;
    }
}
