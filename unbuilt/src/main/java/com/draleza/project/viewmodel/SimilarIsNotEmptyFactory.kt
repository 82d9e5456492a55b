package com.draleza.project.viewmodel

import androidx.lifecycle.u

object SimilarIsNotEmptyFactory : () -> u<Boolean> {
    /**
     * A fresh instance per call; nothing is shared between users.
     */
    override fun invoke(): u<Boolean> = u()

}
