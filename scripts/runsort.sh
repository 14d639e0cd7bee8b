#!/bin/sh
# runsort.sh DB C SAMPLE WINDOW NAME: sort.sh for chromosome C of SAMPLE against DB.
exec sh "$(dirname "$0")/sort.sh" "$1/bins.600k.txt.chr$2" "$3/chr$2.chr" "$3/chr$2.chr.result" "$4"
