#!/bin/sh
# Run as root: puts the scripts where the drivers start them, with psg1.sh to psgY.sh as links to psg.sh.
cd "$(dirname "$0")" || exit 1
mkdir -p /opt/data/shellcompare/scripts /opt/sh/bin /data/jdoe/PGS/bin/sort_split /data/scripts /data/clusterlog
cp sort.sh runsort.sh psg.sh assembleresult.sh /opt/data/shellcompare/scripts/
for c in $(seq 22) X Y; do ln -sf psg.sh /opt/data/shellcompare/scripts/psg$c.sh; done
cp sort.sh /opt/sh/bin/
cp sort.sh /data/jdoe/PGS/bin/sort_split/
cp assembleresult.sh /data/scripts/
