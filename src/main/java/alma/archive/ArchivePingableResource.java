/*
 * Remote CORBA object type that combines the ping operation with CORBA object identity.
 */
package alma.archive;

import org.omg.CORBA.portable.IDLEntity;

public interface ArchivePingableResource extends ArchivePingableResourceOperations, org.omg.CORBA.Object, IDLEntity {
}
