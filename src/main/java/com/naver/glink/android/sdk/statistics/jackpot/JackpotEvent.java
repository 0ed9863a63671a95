/*
 * A statistics event whose fields are set through setters before send posts the object itself as
 * the request body to the base URL plus "/statistics/jackpot". JackpotAction bundles the three
 * strings that a caller copies into the setters; STREAMING_VIEW, for example, gives "view",
 * "streaming" and "streaming_view".
 */
package com.naver.glink.android.sdk.statistics.jackpot;

import android.content.Context;

import com.naver.glink.android.sdk.api.requests.RequestConfig;
import com.naver.plug.android.core.api.request.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * One statistics event, posted to the API server.
 */
public class JackpotEvent {
    public enum JackpotAction {
        ARTICLE_VIEW("view", "article", "article_view"),
        STREAMING_VIEW("view", "streaming", "streaming_view");

        private final String action;
        private final String sceneId;
        private final String classifier;

        JackpotAction(String action, String sceneId, String classifier) {
            this.action = action;
            this.sceneId = sceneId;
            this.classifier = classifier;
        }

        public String getAction() {
            return action;
        }

        public String getSceneId() {
            return sceneId;
        }

        public String getClassifier() {
            return classifier;
        }
    }

    private String action;
    private String sceneId;
    private String classifier;
    /**
     * Starts empty; setParams replaces the whole map rather than merging into it, and the test
     * reads a streamingId entry from it.
     */
    private Map<String, Object> params = new HashMap<>();

    public void setAction(String action) {
        this.action = action;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setClassifier(String classifier) {
        this.classifier = classifier;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Posts the event and forgets it; a failed post is not retried.
     */
    public void send(Context context) {
        // The response type Object.class and the null second argument mean nothing in this method
        // reads the reply.
        new Request<>("POST", RequestConfig.getBaseUrl() + "/statistics/jackpot", this, Object.class)
                .execute(context, null);
    }
}
