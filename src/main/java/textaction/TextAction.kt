package textaction

/** A URL offered above the search results, with the term it came with. */
data class TextAction(val term: String, val url: String)

interface TextActionListener {
    fun onEditClick(textAction: TextAction)

    fun onCopyClick(textAction: TextAction)

    fun onShareClick(textAction: TextAction)

    fun onUrlClick(textAction: TextAction)
}
