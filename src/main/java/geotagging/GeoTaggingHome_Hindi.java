package geotagging;

/**
 * Hindi twin of GeoTaggingHome: the same map, mMap included, opening AddFacility_Hindi.
 */
public class GeoTaggingHome_Hindi extends GeoTaggingHome {
}
