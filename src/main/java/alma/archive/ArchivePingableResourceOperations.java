/*
 * Declares the one operation, ping, that servants and tie delegates implement.
 */
package alma.archive;

public interface ArchivePingableResourceOperations {
	public boolean ping();
}
