#!/bin/sh
# sort.sh BINS READS RESULT WINDOW: sorts READS (chromosome, position) by position and counts them
# through BINS (chromosome, start, end; start inside the bin, end not) in one pass, then writes to
# RESULT a line for each WINDOW consecutive bins: chromosome, first start, last end, reads.
sort -k2,2n "$2" | awk -F '\t' -v OFS='\t' -v w="$4" -v n=0 -v b=0 '
NR == FNR { c[n] = $1; s[n] = $2; e[n++] = $3; next }
{ while (b < n && $2 >= e[b]) b++; if (b < n && $2 >= s[b]) r[b]++ }
END { for (i = 0; i < n; i += w) { t = 0; for (j = i; j < n && j < i + w; j++) t += r[j]; print c[i], s[i], e[j - 1], t } }
' "$1" - > "$3"
