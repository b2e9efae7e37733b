/*
 * Converts the remote ping resource between its CORBA transport forms: Any values, streams and
 * plain object references. Every read path ends in narrow, which returns the reference as is when
 * it already implements the interface and otherwise wraps its delegate in a new stub.
 */
package alma.archive;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

final public class ArchivePingableResourceHelper
{
	
public static void insert(Any a, ArchivePingableResource that)
	{
	a.insert_Object(that);
	}

public static ArchivePingableResource extract( Any a ) {
    return narrow(a.extract_Object());
  }
			
public static TypeCode type() {
    // Builds an interface type code from the repository id, calling ORB.init() afresh on each
    // call.
    return ORB.init().create_interface_tc(id(), "ArchivePingableResource");
  }
public static String id() {
    return "IDL:alma/archive/ArchivePingableResource:1.0";
  }

public static ArchivePingableResource read(InputStream istream) {
    return narrow(istream.read_Object());
  }
public static void write(OutputStream ostream, ArchivePingableResource value) {
    ostream.write_Object(value);
  }
public static ArchivePingableResource narrow(java.lang.Object obj) {
	   // A null argument fails both instanceof tests and so ends in BAD_PARAM here.
	   if (obj instanceof ArchivePingableResource)
		    return (ArchivePingableResource)obj;
		  else if (obj instanceof org.omg.CORBA.Object) 
		    return narrow((org.omg.CORBA.Object) obj);
		  throw new BAD_PARAM("Failed to narrow in helper");
}
public static ArchivePingableResource narrow(final org.omg.CORBA.Object obj) {
    if (obj == null) 
      return null;
    try {
      return (ArchivePingableResource)obj;
    } catch (ClassCastException c) {
      // The remote _is_a check guards the stub, so a reference to another interface ends in
      // BAD_PARAM.
      if (obj._is_a(id())) {
        _ArchivePingableResourceStub stub;
        stub = new _ArchivePingableResourceStub();
        stub._set_delegate(((ObjectImpl) obj)._get_delegate());
        return stub;
      }
    }
    throw new BAD_PARAM("Narrow failed");
  }
public static ArchivePingableResource unchecked_narrow(final org.omg.CORBA.Object obj) {
    if (obj == null) 
      return null;
    try {
      return (ArchivePingableResource) obj;
    } catch (ClassCastException c) {
      // Unlike narrow, this makes no _is_a check, so any reference is wrapped without a remote
      // call.
      _ArchivePingableResourceStub stub;
      stub = new _ArchivePingableResourceStub();
      stub._set_delegate(((ObjectImpl) obj)._get_delegate());
      return stub;
    }
  }
}
