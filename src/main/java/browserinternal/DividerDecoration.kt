package browserinternal

typealias DividerDecoration = androidx.recyclerview.widget.DividerItemDecoration
