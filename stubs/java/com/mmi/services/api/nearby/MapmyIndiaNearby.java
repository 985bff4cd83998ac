// Stand-in for MapmyIndia's nearby search (an outside map SDK and server no registry serves): its retrofit Call answers
// from the data file nearby-places.csv (name|address|latitude|longitude), giving the places within the radius of the
// point, nearest first; the data file has no categories, so the keyword does not narrow the answer.
package com.mmi.services.api.nearby;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.mmi.services.api.nearby.model.NearbyAtlasResponse;
import com.mmi.services.api.nearby.model.NearbyAtlasResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapmyIndiaNearby {
    private final double latitude, longitude;
    private final String keyword;
    private final int radius;

    private MapmyIndiaNearby(double latitude, double longitude, String keyword, int radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.keyword = keyword;
        this.radius = radius;
    }

    /** Runs the search on a worker thread and hands the reply to the callback on the main thread. */
    public void enqueueCall(Callback<NearbyAtlasResponse> callback) {
        new NearbyCall().enqueue(callback);
    }

    private NearbyAtlasResponse search() throws IOException {
        ArrayList<NearbyAtlasResult> found = new ArrayList<NearbyAtlasResult>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(MapmyIndiaNearby.class.getResourceAsStream("/nearby-places.csv"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\\|");
                if (f.length == 4 && !line.startsWith("#")) {
                    float[] metres = new float[1];
                    Location.distanceBetween(latitude, longitude, Double.parseDouble(f[2]), Double.parseDouble(f[3]), metres);
                    if (metres[0] <= radius) {
                        found.add(new NearbyAtlasResult(f[0], f[1], Double.parseDouble(f[2]), Double.parseDouble(f[3]), Math.round(metres[0])));
                    }
                }
            }
        }
        Collections.sort(found, new Comparator<NearbyAtlasResult>() {
            public int compare(NearbyAtlasResult a, NearbyAtlasResult b) {
                return a.getDistance() - b.getDistance();
            }
        });
        return new NearbyAtlasResponse(found);
    }

    private class NearbyCall implements Call<NearbyAtlasResponse> {
        private volatile boolean executed, canceled;

        public Response<NearbyAtlasResponse> execute() throws IOException {
            executed = true;
            return Response.success(search());
        }

        /**
         * Unlike retrofit's own calls, enqueue and execute do not throw when the call has already
         * run, and each enqueue starts a new thread.
         */
        public void enqueue(final Callback<NearbyAtlasResponse> callback) {
            executed = true;
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                public void run() {
                    try {
                        final Response<NearbyAtlasResponse> response = Response.success(search());
                        main.post(new Runnable() {
                            public void run() {
                                callback.onResponse(NearbyCall.this, response);
                            }
                        });
                    } catch (final IOException e) {
                        main.post(new Runnable() {
                            public void run() {
                                callback.onFailure(NearbyCall.this, e);
                            }
                        });
                    }
                }
            }).start();
        }

        public boolean isExecuted() {
            return executed;
        }

        /**
         * Only sets the flag: the search still runs and the callback still gets onResponse,
         * whereas retrofit ends a canceled call in onFailure.
         */
        public void cancel() {
            canceled = true;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public Call<NearbyAtlasResponse> clone() {
            return new NearbyCall();
        }

        public Request request() {
            return new Request.Builder().url("http://localhost/nearby?refLocation=" + latitude + "," + longitude + "&radius=" + radius + "&keywords=" + keyword).build();
        }

        public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    public static class Builder<T> {
        private double latitude, longitude;
        private String keyword = "";
        private int radius;

        public Builder<T> setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Builder<T> setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder<T> setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public MapmyIndiaNearby build() {
            return new MapmyIndiaNearby(latitude, longitude, keyword, radius);
        }
    }
}
