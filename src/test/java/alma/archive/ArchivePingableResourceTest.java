/*
 * Tests the ping interface end to end between two ORBs created once per class and destroyed after
 * all tests. Each test registers a servant with the server's POAs and turns its reference into a
 * client proxy through remote and client. Server objects stay live across tests because the ORBs
 * are shared.
 */
package alma.archive;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.PortableServer.ImplicitActivationPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * Server and client are two ORBs talking IIOP on loopback; references cross as IOR strings.
 */
public class ArchivePingableResourceTest {

	static ORB serverOrb, clientOrb;
	static POA rootPOA;

	/**
	 * Servant whose reply the test thread changes while ORB threads call ping; the fields are
	 * volatile so those threads see each change.
	 */
	static class Answer extends ArchivePingableResourcePOA {
		volatile boolean answer = true;
		volatile RuntimeException failure;

		public boolean ping() {
			// A set failure wins over answer; a thrown CORBA system exception reaches the client,
			// as the NO_PERMISSION test shows.
			if (failure != null)
				throw failure;
			return answer;
		}
	}

	@BeforeClass
	public static void startOrbs() throws Exception {
		Properties props = new Properties();
		props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		serverOrb = ORB.init(new String[0], props);
		rootPOA = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
		rootPOA.the_POAManager().activate();
		// A separate ORB, so client calls go over IIOP instead of reaching the servant locally.
		clientOrb = ORB.init(new String[0], new Properties());
	}

	@AfterClass
	public static void stopOrbs() {
		clientOrb.destroy();
		serverOrb.destroy();
	}

	static org.omg.CORBA.Object remote(org.omg.CORBA.Object serverRef) {
		// Stringifying on the server and destringifying on the client makes the client ORB build
		// its own proxy.
		return clientOrb.string_to_object(serverOrb.object_to_string(serverRef));
	}

	static ArchivePingableResource client(org.omg.CORBA.Object serverRef) {
		return ArchivePingableResourceHelper.narrow(remote(serverRef));
	}

	@Test
	public void inheritanceServantAnswersRemotePing() throws Exception {
		Answer servant = new Answer();
		// Root POA activates the servant implicitly on first conversion to a reference.
		ArchivePingableResource resource = client(rootPOA.servant_to_reference(servant));
		assertTrue(resource.ping());
		// The same reference now returns false, so each ping is a live remote call.
		servant.answer = false;
		assertFalse(resource.ping());
	}

	@Test
	public void tieUsesItsPoaOrTheDefaultAndSwapsDelegate() throws Exception {
		// The child shares the root's manager, so it is already active; implicit activation lets
		// _this activate the tie there.
		POA tiePOA = rootPOA.create_POA("tie", rootPOA.the_POAManager(), new Policy[] {
				rootPOA.create_implicit_activation_policy(ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION) });
		ArchivePingableResourcePOATie onTiePOA = new ArchivePingableResourcePOATie(() -> true, tiePOA);
		ArchivePingableResource first = onTiePOA._this(serverOrb);
		// The tie was activated on its own POA, not another one.
		assertSame(onTiePOA, tiePOA.reference_to_servant(first));
		assertTrue(client(first).ping());

		ArchivePingableResourcePOATie onDefault = new ArchivePingableResourcePOATie(() -> true);
		ArchivePingableResource resource = client(onDefault._this(serverOrb));
		assertTrue(resource.ping());
		// Replacing the delegate changes replies through the existing reference without
		// reactivating.
		onDefault._delegate(() -> false);
		assertFalse(resource.ping());
	}

	@Test
	public void clientNarrowsIorToStubAndPings() throws Exception {
		ArchivePingableResource resource = client(rootPOA.servant_to_reference(new Answer()));
		assertTrue(resource instanceof _ArchivePingableResourceStub);
		assertTrue(resource.ping());
		// Narrowing an object already of this type gives back the same object.
		assertSame(resource, ArchivePingableResourceHelper.narrow(resource));
	}

	@Test
	public void referencesTravelInAnyStreamAndHolder() throws Exception {
		ArchivePingableResource resource = client(rootPOA.servant_to_reference(new Answer()));

		Any any = clientOrb.create_any();
		ArchivePingableResourceHelper.insert(any, resource);
		assertTrue(ArchivePingableResourceHelper.extract(any).ping());

		OutputStream out = clientOrb.create_output_stream();
		ArchivePingableResourceHelper.write(out, resource);
		new ArchivePingableResourceHolder(resource)._write(out);
		// A holder with no value writes a null reference; reads below take the three entries in
		// write order.
		new ArchivePingableResourceHolder()._write(out);
		InputStream in = out.create_input_stream();
		assertTrue(ArchivePingableResourceHelper.read(in).ping());
		ArchivePingableResourceHolder holder = new ArchivePingableResourceHolder();
		holder._read(in);
		assertTrue(holder.value.ping());
		holder._read(in);
		assertNull(holder.value);

		assertEquals(TCKind.tk_objref, holder._type().kind());
		assertEquals("IDL:alma/archive/ArchivePingableResource:1.0", holder._type().id());
	}

	@Test
	public void servantFailuresAndUnknownOperationsReachClient() throws Exception {
		Answer servant = new Answer();
		ArchivePingableResource resource = client(rootPOA.servant_to_reference(servant));
		servant.failure = new NO_PERMISSION("refused");
		assertThrows(NO_PERMISSION.class, () -> resource.ping());

		ObjectImpl stub = (ObjectImpl) resource;
		// An operation name the skeleton lacks comes back as BAD_OPERATION.
		assertThrows(BAD_OPERATION.class, () -> stub._invoke(stub._request("shutdown", true)));
	}

	@Test
	public void narrowRefusesOtherTypesButUncheckedNarrowFailsOnlyOnPing() throws Exception {
		Servant other = new Servant() {
			public String[] _all_interfaces(POA poa, byte[] objectId) {
				// Claims only another repository id, so the type check for this interface fails.
				return new String[] { "IDL:other/Other:1.0" };
			}
		};
		org.omg.CORBA.Object otherRef = remote(rootPOA.servant_to_reference(other));
		assertThrows(BAD_PARAM.class, () -> ArchivePingableResourceHelper.narrow(otherRef));
		assertThrows(BAD_PARAM.class, () -> ArchivePingableResourceHelper.narrow(new java.lang.Object()));
		assertNull(ArchivePingableResourceHelper.narrow((org.omg.CORBA.Object) null));

		// No type check here, so the error only surfaces when ping is sent.
		ArchivePingableResource unchecked = ArchivePingableResourceHelper.unchecked_narrow(otherRef);
		assertThrows(SystemException.class, () -> unchecked.ping());
	}
}
