// Stand-in for a batch upload request: the url, the api key (or null) and the batch.
package http;

public final class UploadRequest {
    public final Object url;
    public final Object apiKey;
    public final Object body;

    public UploadRequest(Object url, Object apiKey, Object body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }
}
