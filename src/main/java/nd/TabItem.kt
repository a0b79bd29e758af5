package nd

enum class SourceTabType(val label: String) {
    SELECTED("Following"),
    BLOCKED("Blocked")
}

/** A tab of the manage sources screen; its text is the tab's label. */
data class TabItem(val type: SourceTabType) {
    override fun toString() = type.label
}
