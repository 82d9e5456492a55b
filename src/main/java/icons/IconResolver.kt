package icons

object IconResolver {
    /**
     * The storage path of a sub-category's icon; the items of one tab share it.
     */
    fun resolve(id: String, ctg: Int) = "evtevel/icons/$id/$ctg.png"
}
