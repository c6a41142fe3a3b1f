package com.app.shiheng.presentation.consult;

import com.google.gson.JsonObject;

import stubserver.ApiServer;

/**
 * Consultations given to the server for a test, so tests that change one leave the seed's alone.
 */
final class Consults {

    private Consults() {
    }

    /** A copy of a seed consultation under a new id, dated before every seed one; returns the id. */
    static long copyOf(ApiServer server, long seedId) {
        JsonObject copy = server.state().consultations().get(seedId).deepCopy();
        copy.remove("id");
        copy.addProperty("createAt", 1500000000000L);
        return server.state().consultations().add(copy).get("id").getAsLong();
    }

    static long inPool(ApiServer server, String pool) {
        return server.state().consultations().all().stream()
                .filter(c -> c.has("pool") && pool.equals(c.get("pool").getAsString())).count();
    }

    static JsonObject get(ApiServer server, long id) {
        return server.state().consultations().get(id);
    }
}
