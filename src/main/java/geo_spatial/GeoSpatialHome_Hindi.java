package geo_spatial;

/**
 * Hindi twin of GeoSpatialHome: opens SubmittedAttributeData_Hindi.
 */
public class GeoSpatialHome_Hindi extends GeoSpatialHome {
}
