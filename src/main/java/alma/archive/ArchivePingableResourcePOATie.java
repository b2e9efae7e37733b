/*
 * Servant that forwards ping to a separate operations object instead of subclassing, and can pin
 * itself to a chosen POA.
 */
package alma.archive;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

public class ArchivePingableResourcePOATie extends ArchivePingableResourcePOA {
	private ArchivePingableResourceOperations _delegate;
	private POA _poa;

	public ArchivePingableResourcePOATie(ArchivePingableResourceOperations delegate) {
		// With this constructor _poa stays null, so _default_POA falls back to the inherited POA.
		_delegate = delegate;
	}

	public ArchivePingableResourcePOATie(ArchivePingableResourceOperations delegate, POA poa) {
		_delegate = delegate;
		_poa = poa;
	}

	public ArchivePingableResource _this() {
		return ArchivePingableResourceHelper.narrow(super._this_object());
	}

	public ArchivePingableResource _this(ORB orb) {
		return ArchivePingableResourceHelper.narrow(super._this_object(orb));
	}

	public ArchivePingableResourceOperations _delegate() {
		return _delegate;
	}

	public void _delegate(ArchivePingableResourceOperations delegate) {
		_delegate = delegate;
	}

	public POA _default_POA() {
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}

	public boolean ping() {

		// If the delegate is null, this throws NullPointerException; it can be replaced through
		// _delegate(...).
		return _delegate.ping();
	}
} // class ArchivePingableResourcePOATie
