package clj_http.conn_mgr;

// Marks a pooling async connection manager whose connections a caller keeps for reuse across requests.
public interface ReuseableAsyncConnectionManager {
}
