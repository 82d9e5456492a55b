package snaphelper

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps the year list so that a whole row rests in the middle.
 */
class YearSnapHelper : LinearSnapHelper()
