package com.draleza.project.util

/** Splits a link ("folder/name" or a URL) into the names a local copy is kept under. */
object FileNameUtil {
    /** The last part of the link: "a/b/c.png" gives "c.png". */
    fun getFileName(link: String) = link.substringAfterLast('/')

    /** The part before the file name: "a/b/c.png" gives "b"; a bare name gives "". */
    fun getFolderName(link: String) = link.substringBeforeLast('/', "").substringAfterLast('/')
}
