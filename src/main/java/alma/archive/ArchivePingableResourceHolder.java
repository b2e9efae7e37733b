/*
 * Mutable container that lets a remote ping resource travel as an out or inout argument, reading
 * and writing its value through the helper.
 */
package alma.archive;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ArchivePingableResourceHolder implements Streamable
{
/**
 * Null until set by the constructor or by _read.
 */
public ArchivePingableResource value; 
public ArchivePingableResourceHolder() {
}
public ArchivePingableResourceHolder(ArchivePingableResource initial) {
    value = initial;
  }
public TypeCode _type() { return ArchivePingableResourceHelper.type(); }
public void _read(InputStream i)   { value = ArchivePingableResourceHelper.read(i); } 
public void _write(OutputStream o) { ArchivePingableResourceHelper.write(o, value);}
}
