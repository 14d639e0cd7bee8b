#!/bin/sh
# psg<c>.sh DB SAMPLE WINDOW NAME: runsort.sh for chromosome c, taken from the name of the link psg<c>.sh.
c=$(basename "$0" .sh)
exec "$(dirname "$0")/runsort.sh" "$1" "${c#psg}" "$2" "$3" "$4"
