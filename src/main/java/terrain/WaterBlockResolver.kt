package terrain

/** Sea level of a water chunk from its neighbours' edge heights. */
object WaterBlockResolver {
    fun resolveSeaLevel(north: Int, east: Int, south: Int, west: Int): Int = (north + east + south + west) / 4
}
