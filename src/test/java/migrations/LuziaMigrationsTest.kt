package migrations

import org.junit.Assert.assertEquals
import org.junit.Test

class LuziaMigrationsTest {
    @Test
    fun stepsChainEveryVersionFrom1To29() {
        val steps = LuziaMigrations::class.java.declaredFields
            .filter { it.name.startsWith("MIGRATION_") }
            .map { it.get(null) as androidx.room.migration.Migration }
            .sortedBy { it.startVersion }
        assertEquals((1..28).toList(), steps.map { it.startVersion })
        steps.forEach { assertEquals(it.startVersion + 1, it.endVersion) }
    }
}
