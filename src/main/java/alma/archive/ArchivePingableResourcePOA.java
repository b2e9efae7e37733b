/*
 * Server-side skeleton: the ORB hands each incoming request to _invoke, which maps the operation
 * name to an index, calls the subclass's ping and writes its boolean into the reply.
 */
package alma.archive;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ArchivePingableResourcePOA extends Servant implements InvokeHandler,
		ArchivePingableResourceOperations {
	
	/**
	 * Shared by all servants and keyed by the operation name as it arrives in the request.
	 */
	private static final Hashtable m_opsHash = new Hashtable();
	static {
		m_opsHash.put("ping", new Integer(0));
	}
	
	private String[] ids = { "IDL:alma/archive/ArchivePingableResource:1.0" };

	public ArchivePingableResource _this() {
		return ArchivePingableResourceHelper.narrow(super._this_object());
	}

	public ArchivePingableResource _this(ORB orb) {
		return ArchivePingableResourceHelper.narrow(super._this_object(orb));
	}

	public OutputStream _invoke(String method, InputStream input,
			ResponseHandler handler) throws SystemException {
		OutputStream out = null;
		java.lang.Integer opsIndex = (java.lang.Integer) m_opsHash.get(method);
		// An unknown name is rejected with BAD_OPERATION before any reply is created.
		if (null == opsIndex)
			throw new BAD_OPERATION(method + " not found");
		switch (opsIndex.intValue()) 
		{
		  case 0: {
		
				// The reply stream is created before ping runs, so that the result can be written
				// into it.
				out = handler.createReply();
				boolean retVal = ping();
				out.write_boolean(retVal);
				break;
				}
		}
	
		return out;
	}// _invoke

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return ids;
	} 
} // class ArchivePingableResourcePOA
