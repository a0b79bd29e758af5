package h

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat

/** Sets the text size in sp and a bold or normal typeface. */
fun TextView.applyTextStyle(size: Int, bold: Boolean) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    typeface = Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
}

/** Tints the image with one colour. */
fun ImageView.tintIcon(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}
