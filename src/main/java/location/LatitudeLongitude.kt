/*
 * Holds coordinates as strings, plus full-address and province text for channel replies.
 */
package location

data class LatitudeLongitude(
    val latitude: String,
    val longitude: String,
    val locationString: String,
    val provinceStr: String
)
