#!/bin/bash
# Start command: the stand-in game server and server-list directory (stubs/standin) on loopback,
# unless one already answers, then SkyGarden in MicroEmulator's window. Run it again for a second player.
cd "$(dirname "$0")"
if ! (exec 3<>/dev/tcp/127.0.0.1/20121) 2>/dev/null; then
	java -cp target/skygarden.jar standin.StandInServer 20121 9001 > target/standin.log 2>&1 &
	for i in 1 2 3 4 5 6 7 8 9 10; do (exec 3<>/dev/tcp/127.0.0.1/20121) 2>/dev/null && break; sleep 0.5; done
fi
exec java -cp target/lib/microemulator-2.0.4.jar:target/skygarden.jar org.microemu.app.Main main.SkyGardenMidlet --propertiesjad skygarden.jad
