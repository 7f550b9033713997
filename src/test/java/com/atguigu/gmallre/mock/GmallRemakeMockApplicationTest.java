/*
 * Runs the application's main entry and checks the JSON lines it appends to log/app.log. Only
 * lines added during the call are counted: the line count is taken before the run, and the new
 * lines are read from that index onward.
 */
package com.atguigu.gmallre.mock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GmallRemakeMockApplicationTest {

    static final Path APP_LOG = Path.of("log", "app.log");

    /**
     * A missing file reads as no lines, so a first run still counts from zero.
     */
    static List<String> appLogLines() throws IOException {
        return Files.exists(APP_LOG) ? Files.readAllLines(APP_LOG) : List.of();
    }

    static List<String> appLogLinesWrittenBy(Runnable run) throws IOException {
        int before = appLogLines().size();
        run.run();
        List<String> lines = appLogLines();
        // Relies on the file only growing during the run; earlier lines are skipped by index.
        return lines.subList(before, lines.size());
    }

    @Test
    void testModeWritesStartAndGoodDetailLogsOnTheGivenDay() throws IOException {
        List<JSONObject> logs = appLogLinesWrittenBy(() -> GmallRemakeMockApplication.main(new String[]{"test", "2", "2026-12-01"}))
                .stream().map(JSON::parseObject).toList();

        // With arguments test, 2 and a date, the run writes two start logs and ten page logs,
        // twelve lines in all.
        assertEquals(12, logs.size());
        assertEquals(2, logs.stream().filter(log -> log.containsKey("start")).count());
        List<JSONObject> pages = logs.stream().filter(log -> log.containsKey("page")).toList();
        assertEquals(10, pages.size());
        for (JSONObject page : pages) {
            assertEquals("good_detail", page.getJSONObject("page").getString("page_id"));
            assertEquals("cart_add", page.getJSONArray("actions").getJSONObject(0).getString("action_id"));
            assertFalse(page.getJSONArray("displays").isEmpty());
        }
        for (JSONObject log : logs) {
            assertTrue(log.containsKey("common"));
            // ts is read in the system zone, the same zone the date argument is expected to be
            // interpreted in.
            assertEquals(LocalDate.of(2026, 12, 1), Instant.ofEpochMilli(log.getLong("ts")).atZone(ZoneId.systemDefault()).toLocalDate());
        }
    }

    @Test
    void otherFirstArgumentWritesNothingAndABadCountFails() throws IOException {
        // A first argument other than test appends no lines.
        assertTrue(appLogLinesWrittenBy(() -> GmallRemakeMockApplication.main(new String[]{"other"})).isEmpty());
        // A second argument that is not a number fails when parsed as a number.
        assertThrows(NumberFormatException.class, () -> GmallRemakeMockApplication.main(new String[]{"test", "abc"}));
    }
}
