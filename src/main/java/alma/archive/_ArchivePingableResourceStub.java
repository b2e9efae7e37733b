package alma.archive;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Client stub; ArchivePingableResourceHelper sets its delegate when narrowing a remote reference.
 */
public class _ArchivePingableResourceStub extends ObjectImpl implements ArchivePingableResource {

	private static String[] __ids = { ArchivePingableResourceHelper.id() };

	public String[] _ids() {
		return __ids;
	}

	public boolean ping() {
		InputStream in = null;
		try {
			OutputStream out = _request("ping", true);
			in = _invoke(out);
			return in.read_boolean();
		} catch (ApplicationException ex) {
			// ping declares no user exception, so any reply of that kind is malformed.
			throw new MARSHAL(ex.getId());
		} catch (RemarshalException rm) {
			return ping();
		} finally {
			_releaseReply(in);
		}
	}
} // class _ArchivePingableResourceStub
