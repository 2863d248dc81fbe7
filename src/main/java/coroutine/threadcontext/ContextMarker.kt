package coroutine.threadcontext

// A named marker object; it prints as its symbol
internal class ContextMarker(val symbol: String) {
    override fun toString(): String = symbol
}
