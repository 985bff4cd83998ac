// Stand-in for MapmyIndia's nearby search reply (an outside map SDK no registry serves): the places found, nearest first.
package com.mmi.services.api.nearby.model;

import java.util.ArrayList;

public class NearbyAtlasResponse {
    private final ArrayList<NearbyAtlasResult> suggestedLocations;

    public NearbyAtlasResponse(ArrayList<NearbyAtlasResult> suggestedLocations) {
        this.suggestedLocations = suggestedLocations;
    }

    public ArrayList<NearbyAtlasResult> getSuggestedLocations() {
        return suggestedLocations;
    }
}
