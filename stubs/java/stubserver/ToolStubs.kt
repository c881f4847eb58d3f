package stubserver

import java.awt.image.BufferedImage
import java.util.UUID
import java.util.zip.InflaterInputStream

/**
 * The math tool's solver (math/completions): finds the arithmetic expression or the linear
 * equation in x in the problem and works it out.
 */
internal object MathSolver {
    private val problem = Regex("[-+*/^().,=x\\d\\s]+")

    fun solve(content: String): String {
        val candidate = problem.findAll(content.lowercase().replace('×', '*').replace('÷', '/'))
            .map { it.value.trim() }.filter { it.any(Char::isDigit) }.maxByOrNull { it.length }
            ?: return "I could not find a math problem in \"${content.trim()}\"."
        val expression = candidate.replace(',', '.').replace(" ", "")
        return runCatching {
            if ('=' in expression || 'x' in expression) solveLinear(expression) else {
                "$expression = ${format(Parser(expression, 0.0).parse())}"
            }
        }.getOrElse { "I could not work out \"$candidate\": ${it.message}." }
    }

    /** lhs = rhs in x, linear: f(x) = lhs - rhs is a + b x, so x = -a / b. */
    private fun solveLinear(expression: String): String {
        val (lhs, rhs) = expression.split('=').let { if (it.size == 2) it[0] to it[1] else it[0] to "0" }
        fun f(x: Double) = Parser(lhs, x).parse() - Parser(rhs, x).parse()
        val a = f(0.0)
        val b = f(1.0) - a
        require(Math.abs(f(2.0) - (a + 2 * b)) < 1e-9) { "the equation is not linear in x" }
        require(b != 0.0) { if (a == 0.0) "every x solves it" else "no x solves it" }
        return "$expression gives x = ${format(-a / b)}"
    }

    private fun format(value: Double): String =
        if (value == Math.rint(value) && Math.abs(value) < 1e15) value.toLong().toString()
        else java.math.BigDecimal(value).round(java.math.MathContext(10)).stripTrailingZeros().toPlainString()

    /** Recursive descent over + - * / ^, parentheses, unary minus, implicit products (2x, 3(4)). */
    private class Parser(val text: String, val x: Double) {
        var pos = 0

        fun parse(): Double {
            val value = sum()
            require(pos == text.length) { "unexpected '${text[pos]}'" }
            return value
        }

        private fun sum(): Double {
            var value = product()
            while (pos < text.length && (text[pos] == '+' || text[pos] == '-')) {
                value = if (text[pos++] == '+') value + product() else value - product()
            }
            return value
        }

        private fun product(): Double {
            var value = power()
            while (pos < text.length) {
                value = when {
                    text[pos] == '*' -> { pos++; value * power() }
                    text[pos] == '/' -> { pos++; val d = power(); require(d != 0.0) { "division by zero" }; value / d }
                    text[pos] == '(' || text[pos] == 'x' -> value * power()
                    else -> return value
                }
            }
            return value
        }

        private fun power(): Double {
            val base = unary()
            if (pos < text.length && text[pos] == '^') { pos++; return Math.pow(base, power()) }
            return base
        }

        private fun unary(): Double {
            require(pos < text.length) { "the expression ends too early" }
            return when {
                text[pos] == '-' -> { pos++; -unary() }
                text[pos] == '+' -> { pos++; unary() }
                text[pos] == '(' -> { pos++; val v = sum(); require(pos < text.length && text[pos] == ')') { "missing ')'" }; pos++; v }
                text[pos] == 'x' -> { pos++; x }
                text[pos].isDigit() || text[pos] == '.' -> {
                    val start = pos
                    while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
                    text.substring(start, pos).toDouble()
                }
                else -> throw IllegalArgumentException("unexpected '${text[pos]}'")
            }
        }
    }
}

/** The document tool's reader (attachments/upload, tools/documents/chat). */
internal object DocumentText {
    private val stopWords = setOf("the", "a", "an", "is", "are", "was", "of", "in", "on", "to", "and", "or", "what", "who", "how",
        "does", "do", "did", "this", "that", "it", "for", "with", "about", "document", "which", "when", "where", "why")

    /** The text of a plain-text file, or the text strings of a PDF's content streams (Flate-compressed or not); [contentType] as sent. */
    fun of(bytes: ByteArray, contentType: String?): String {
        val latin = String(bytes, Charsets.ISO_8859_1)
        // The app names every document application/pdf (MessageResender), so the bytes decide.
        if (!latin.startsWith("%PDF")) return bytes.decodeToString().trim()
        val streams = Regex("stream\\r?\\n").findAll(latin).mapNotNull { start ->
            val end = latin.indexOf("endstream", start.range.last)
            if (end < 0) return@mapNotNull null
            val data = latin.substring(start.range.last + 1, end).toByteArray(Charsets.ISO_8859_1)
            runCatching { String(InflaterInputStream(data.inputStream()).readBytes(), Charsets.ISO_8859_1) }.getOrDefault(String(data, Charsets.ISO_8859_1))
        }
        return streams.flatMap { Regex("\\((.*?)(?<!\\\\)\\)\\s*Tj").findAll(it).map { m -> m.groupValues[1] } }
            .joinToString(" ").replace("\\(", "(").replace("\\)", ")").trim()
    }

    fun words(text: String): List<String> = Regex("[\\p{L}\\d']+").findAll(text.lowercase()).map { it.value }.toList()

    fun sentences(text: String): List<String> =
        text.split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }

    /** A summary (the first two sentences) when asked for one, else the sentences sharing most words with the question. */
    fun answer(document: String, question: String): String {
        val sentences = sentences(document)
        val asked = words(question).filter { it !in stopWords }.toSet()
        if (asked.isEmpty() || asked.any { it.startsWith("summar") }) {
            return "Summary: " + sentences.take(2).joinToString(" ")
        }
        val scored = sentences.map { sentence -> sentence to words(sentence).toSet().intersect(asked).size }
        val best = scored.maxOf { it.second }
        if (best == 0) return "The document does not say anything about " + asked.joinToString(", ") + "."
        return scored.filter { it.second == best }.take(2).joinToString(" ") { it.first }
    }
}

/**
 * The math tool's photo reader (math/images): reads a problem written in dark strokes on a light ground in
 * its 5x7 dot glyphs (digits, + - * / = ( ) x), at any whole scale: the ink is cut into glyphs at blank
 * columns and each glyph's cells are matched with the nearest glyph of its width.
 */
object MathPhotoReader {
    private val font: Map<Char, List<String>> = mapOf(
        '0' to ".###.|#...#|#..##|#.#.#|##..#|#...#|.###.", '1' to "..#..|.##..|..#..|..#..|..#..|..#..|.###.",
        '2' to ".###.|#...#|....#|...#.|..#..|.#...|#####", '3' to "#####|...#.|..#..|...#.|....#|#...#|.###.",
        '4' to "...#.|..##.|.#.#.|#..#.|#####|...#.|...#.", '5' to "#####|#....|####.|....#|....#|#...#|.###.",
        '6' to "..##.|.#...|#....|####.|#...#|#...#|.###.", '7' to "#####|....#|...#.|..#..|.#...|.#...|.#...",
        '8' to ".###.|#...#|#...#|.###.|#...#|#...#|.###.", '9' to ".###.|#...#|#...#|.####|....#|...#.|.##..",
        '+' to ".....|..#..|..#..|#####|..#..|..#..|.....", '-' to ".....|.....|.....|#####|.....|.....|.....",
        '*' to ".....|#.#.#|.###.|#####|.###.|#.#.#|.....", '/' to "....#|....#|...#.|..#..|.#...|#....|#....",
        '=' to ".....|.....|#####|.....|#####|.....|.....", '(' to "...#.|..#..|.#...|.#...|.#...|..#..|...#.",
        ')' to ".#...|..#..|...#.|...#.|...#.|..#..|.#...", 'x' to ".....|.....|#...#|.#.#.|..#..|.#.#.|#...#",
    ).mapValues { (_, rows) -> trim(rows.split('|')) }

    /** The glyph without its blank side columns. */
    private fun trim(rows: List<String>): List<String> {
        val used = (0 until rows[0].length).filter { c -> rows.any { it[c] == '#' } }
        return rows.map { it.substring(used.first(), used.last() + 1) }
    }

    /** [text] drawn black on white in these glyphs, each dot [scale] pixels, a blank column between glyphs. */
    fun render(text: String, scale: Int): BufferedImage {
        val glyphs = text.filter { it in font }.map { font.getValue(it) }
        val width = (glyphs.sumOf { it[0].length + 1 } + 3) * scale
        val image = BufferedImage(width, 11 * scale, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until width) image.setRGB(x, y, 0xFFFFFF)
        var left = 2
        for (glyph in glyphs) {
            for (r in 0 until 7) for (c in glyph[r].indices) if (glyph[r][c] == '#') {
                for (dy in 0 until scale) for (dx in 0 until scale) image.setRGB((left + c) * scale + dx, (r + 2) * scale + dy, 0)
            }
            left += glyph[0].length + 1
        }
        return image
    }

    /** The problem read from [picture], or "" when no ink is found. */
    fun read(picture: BufferedImage): String {
        fun ink(x: Int, y: Int) = picture.getRGB(x, y).let { (it shr 16 and 0xFF) * 299 + (it shr 8 and 0xFF) * 587 + (it and 0xFF) * 114 < 128_000 }
        val rows = (0 until picture.height).filter { y -> (0 until picture.width).any { ink(it, y) } }
        if (rows.isEmpty()) return ""
        val top = rows.first()
        val cell = (rows.last() - top + 1) / 7.0
        val columns = (0 until picture.width).map { x -> (top..rows.last()).any { ink(x, it) } }
        val text = StringBuilder()
        var x = 0
        while (x < columns.size) {
            if (!columns[x]) { x++; continue }
            val start = x
            while (x < columns.size && columns[x]) x++
            val cols = maxOf(1, Math.round((x - start) / cell).toInt())
            val cellWidth = (x - start) / cols.toDouble()
            val seen = (0 until 7).map { r ->
                (0 until cols).map { c -> ink((start + (c + 0.5) * cellWidth).toInt(), (top + (r + 0.5) * cell).toInt().coerceAtMost(picture.height - 1)) }
            }
            val candidates = font.entries.filter { it.value[0].length == cols }.ifEmpty { font.entries.toList() }
            text.append(candidates.minByOrNull { (_, glyph) ->
                (0 until 7).sumOf { r -> (0 until cols).count { c -> (glyph[r].getOrNull(c) == '#') != seen[r][c] } }
            }!!.key)
        }
        return text.toString()
    }
}

/** "Recognize an image" (images): what can be read from the pixels themselves. */
internal object PictureDescriber {
    private val named = listOf(
        "black" to intArrayOf(0, 0, 0), "white" to intArrayOf(255, 255, 255), "grey" to intArrayOf(128, 128, 128),
        "red" to intArrayOf(220, 40, 40), "green" to intArrayOf(40, 170, 60), "blue" to intArrayOf(40, 80, 220),
        "yellow" to intArrayOf(240, 220, 40), "orange" to intArrayOf(245, 140, 30), "purple" to intArrayOf(130, 50, 170),
        "pink" to intArrayOf(240, 130, 180), "brown" to intArrayOf(120, 80, 40),
    )

    fun describe(picture: BufferedImage, prompt: String): String {
        val step = maxOf(1, minOf(picture.width, picture.height) / 64)
        val counts = HashMap<String, Int>()
        var brightness = 0L
        var samples = 0
        for (y in 0 until picture.height step step) for (x in 0 until picture.width step step) {
            val rgb = picture.getRGB(x, y)
            val r = rgb shr 16 and 0xFF
            val g = rgb shr 8 and 0xFF
            val b = rgb and 0xFF
            brightness += (r * 299 + g * 587 + b * 114) / 1000
            samples++
            val name = named.minByOrNull { (_, c) -> (c[0] - r) * (c[0] - r) + (c[1] - g) * (c[1] - g) + (c[2] - b) * (c[2] - b) }!!.first
            counts[name] = (counts[name] ?: 0) + 1
        }
        val colours = counts.entries.sortedByDescending { it.value }.take(2)
            .filter { it.value * 5 >= samples }.joinToString(" and ") { it.key }
        val shape = when {
            picture.width > picture.height * 11 / 10 -> "landscape"
            picture.height > picture.width * 11 / 10 -> "portrait"
            else -> "square"
        }
        val light = (brightness / samples).let { if (it < 85) "dark" else if (it > 170) "bright" else "evenly lit" }
        return buildString {
            if (prompt.isNotBlank()) append("You asked: \"").append(prompt.trim()).append("\". ")
            append(if (light[0] in "aeiou") "An " else "A ").append(light).append(' ').append(shape).append(" picture (").append(picture.width).append('x').append(picture.height)
            append(" px), mostly ").append(colours.ifEmpty { "mixed colours" }).append('.')
        }
    }
}

/** The dynamic tools (dynamic-tools/{id}): a text tool whose form the server describes, and its processing. */
internal object TextTool {
    private val modes = linkedMapOf("summary" to "Summary", "keywords" to "Keywords", "stats" to "Word count")

    fun definition(toolId: String): Map<String, Any?> = mapOf(
        "id" to toolId,
        "name" to toolId.split('_', '-').joinToString(" ") { it.replaceFirstChar(Char::uppercase) },
        "description" to "Paste a text and pick what to get from it.",
        "body" to listOf(
            mapOf("id" to "title", "type" to "title", "title" to "Your text"),
            mapOf("id" to "text", "type" to "media_input", "placeholder" to "Paste or write a text", "maxLength" to 4000),
            mapOf("id" to "mode", "type" to "selector", "title" to "What do you want?",
                "options" to modes.map { (id, title) -> mapOf("id" to id, "title" to title) }),
            mapOf("id" to "submit", "type" to "button", "title" to "Go"),
        ),
        "footer" to emptyList<Any>(),
        "metadata" to mapOf("requestId" to UUID.randomUUID().toString()),
    )

    fun process(toolId: String, text: String, mode: String): Map<String, Any?>? {
        val words = DocumentText.words(text)
        val content = when (mode) {
            "summary" -> DocumentText.sentences(text).take(2).joinToString(" ")
            "keywords" -> words.filter { it.length > 3 }.groupingBy { it }.eachCount().entries
                .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key }).take(5).joinToString(", ") { it.key }
            "stats" -> "${words.size} words, ${DocumentText.sentences(text).size} sentences, ${text.length} characters"
            else -> return null
        }
        return mapOf(
            "id" to toolId,
            "name" to modes[mode],
            "body" to listOf(
                mapOf("id" to "result_title", "type" to "title", "title" to modes[mode]),
                mapOf("id" to "result", "type" to "html", "content" to content),
            ),
            "footer" to listOf(mapOf("id" to "copy", "type" to "button", "title" to "Copy", "actionType" to "copy"),
                mapOf("id" to "new", "type" to "button", "title" to "New", "actionType" to "navigate")),
            "metadata" to mapOf("requestId" to UUID.randomUUID().toString()),
        )
    }
}

/** The tools catalogue (GET tools, in the app's ToolDTO shape): the tools whose work this stand-in does, by the ids the app opens them by. */
internal object ToolCatalogue {
    val tools: List<Map<String, Any?>> = listOf(
        tool("math", "Math", "Solves arithmetic and linear equations in x."), // math/completions
        tool("documents", "Documents", "Answers questions about a document."), // attachments/upload, tools/documents/chat
        tool("image_recognition", "Recognize an image", "Describes a picture."), // images
        tool("image_creation", "Imagine", "Makes a picture from a prompt."), // image-generations
        TextTool.definition("text_helper").let { tool("text_helper", it["name"] as String, it["description"] as String, dynamic = true) }, // dynamic-tools
    )

    private fun tool(id: String, name: String, description: String, dynamic: Boolean = false): Map<String, Any?> =
        mapOf("id" to id, "name" to name, "description" to description, "upcoming" to null, "isDynamic" to dynamic)
}
