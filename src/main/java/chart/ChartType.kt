/*
 * Declaration order gives each type's saved index; reordering changes what stored indices mean.
 */
package chart

/** The chart types; each [textKey] names the string resource of its label. */
enum class ChartType(val textKey: String) {
    LINE("chart_type_line"),
    CANDLES("chart_type_candles"),
    BARS("chart_type_bars")
}
