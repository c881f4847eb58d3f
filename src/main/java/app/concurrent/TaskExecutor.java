/*
 * Marker interface extending ExecutorService that adds no methods.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;

public interface TaskExecutor extends ExecutorService {
}
