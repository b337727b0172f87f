/*
 * Receives either one location result or an error message for a request.
 */
package location

interface LocationCallback {
    fun onLocation(latitudeLongitude: LatitudeLongitude)

    fun onError(failStr: String)
}
