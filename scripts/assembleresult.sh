#!/bin/sh
# assembleresult.sh RESULT SAMPLE WORDS...: prints WORDS, then joins SAMPLE's results for chr1 to chr22, X, Y into RESULT.
result=$1 sample=$2
shift 2
echo "$@"
for c in $(seq 22) X Y; do cat "$sample/chr$c.chr.result"; done > "$result"
