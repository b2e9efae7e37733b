/*
 * Runs either end of a CORBA ping, chosen by the first argument: given an IOR string it pings that
 * reference once and prints the reply; with no argument it serves an anonymous servant that always
 * answers true, prints its IOR and blocks.
 */
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import alma.archive.ArchivePingableResourceHelper;
import alma.archive.ArchivePingableResourcePOA;

/**
 * With no argument, serves a pingable resource and prints its IOR; given that IOR, pings it and
 * prints the answer.
 */
public class PingExample {
	public static void main(String[] args) throws Exception {
		System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
		Properties props = new Properties();
		// Binds the server side to loopback, so the printed IOR addresses 127.0.0.1.
		props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		ORB orb = ORB.init(args, props);
		if (args.length > 0) {
			System.out.println(ArchivePingableResourceHelper.narrow(orb.string_to_object(args[0])).ping());
			orb.destroy();
			return;
		}
		POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		// Requests reaching an inactive POA manager are not dispatched, so activation precedes
		// handing out the reference.
		rootPOA.the_POAManager().activate();
		ArchivePingableResourcePOA servant = new ArchivePingableResourcePOA() {
			public boolean ping() {
				return true;
			}
		};
		System.out.println(orb.object_to_string(rootPOA.servant_to_reference(servant)));
		// Blocks this thread while the ORB serves incoming pings.
		orb.run();
	}
}
