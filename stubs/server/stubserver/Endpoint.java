// Stand-in for the app's API server (not reachable here): one endpoint's handler, a request in, an HttpResp reply out.
package stubserver;

/**
 * Answers one endpoint path; the router calls it with the parsed request.
 */
public interface Endpoint {
    Reply handle(ApiRequest request);
}
